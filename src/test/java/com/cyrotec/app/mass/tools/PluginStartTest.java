/*
 * Under Robolectric, the application built from the manifest must be a ToolsApp, BaseYMTApp.getApp
 * must return that same instance, and the ImageLoader singleton must already be initialised once
 * startup finishes, before any test code runs.
 */
package com.cyrotec.app.mass.tools;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.cyrotec.app.application.BaseYMTApp;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PluginStartTest {
    @Test
    public void manifestStartsToolsAppWithTheMediaModule() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof ToolsApp);
        assertSame(RuntimeEnvironment.getApplication(), BaseYMTApp.getApp());
        assertTrue(ImageLoader.getInstance().isInited());
    }
}
