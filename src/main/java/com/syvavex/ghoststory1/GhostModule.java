/*
 * Empty RoboGuice module with no bindings, registered by ApplicationEx.
 */
package com.syvavex.ghoststory1;

import roboguice.config.AbstractAndroidModule;

public class GhostModule extends AbstractAndroidModule { 

	@Override
	protected void configure() {
	}
}
