package host;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;

import dalvik.system.BaseDexClassLoader;

/**
 * Stands in for the phone's dex loading under Robolectric, which has none: the app's
 * DexClassLoader reads its classes from the plain jar at the dex path.
 */
@Implements(BaseDexClassLoader.class)
public class ShadowBaseDexClassLoader {

    private URLClassLoader mJarLoader;

    @Implementation
    protected void __constructor__(String dexPath, File optimizedDirectory, String librarySearchPath,
                                   ClassLoader parent) throws MalformedURLException {
        // Unlike BaseDexClassLoader, the given parent and librarySearchPath are ignored; dexPath
        // is read as a jar.
        mJarLoader = new URLClassLoader(new URL[]{new File(dexPath).toURI().toURL()},
                ShadowBaseDexClassLoader.class.getClassLoader());
    }

    @Implementation
    protected Class<?> findClass(String name) throws ClassNotFoundException {
        return mJarLoader.loadClass(name);
    }
}
