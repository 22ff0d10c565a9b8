/*
 * Checks that setFirstOpenOver clears the first-enter flag, using the real
 * SharedPreferencesManager singleton under Robolectric.
 */
package com.elvilin.xun.app;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SharedPreferencesManagerTest {

    @Test
    public void endingTheGuideClearsTheFirstEnterFlag() {
        SharedPreferencesManager prefs = SharedPreferencesManager.getInstance();
        // The flag is set to true first, so a later false can only come from setFirstOpenOver.
        prefs.saveIsFirstEnter(true);
        assertTrue(prefs.isFirstEnter());
        prefs.setFirstOpenOver();
        assertFalse(prefs.isFirstEnter());
    }
}
