/*
 * Checks that the Glide module's registerComponents sends GlideUrl models to Glide's OkHttp
 * integration loader, by registering into a separate Registry and asking it which loaders handle a
 * URL.
 */
package com.h43.jalrarix.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LongTimeOutGlideModuleTest {

    @Test
    public void remoteImagesAreFetchedThroughTheLongTimeoutOkHttpLoader() {
        Context context = RuntimeEnvironment.getApplication();
        // A Registry built directly holds none of Glide's default loaders, so the list read below
        // holds only what the module registered, and a count of 1 means it added no other GlideUrl
        // loader.
        Registry registry = new Registry();
        new LongTimeOutGlideModule().registerComponents(context, Glide.get(context), registry);
        List<ModelLoader<GlideUrl, ?>> loaders = registry.getModelLoaders(new GlideUrl("http://127.0.0.1/image.png"));
        assertEquals(1, loaders.size());
        assertTrue(loaders.get(0) instanceof OkHttpUrlLoader);
    }
}
