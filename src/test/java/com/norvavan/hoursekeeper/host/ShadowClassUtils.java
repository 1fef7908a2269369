/*
 * Robolectric shadow for ARouter's ClassUtils.getFileNameByPackageName. It looks up the package's
 * directory in every class path root, whether a plain directory or a jar. It returns the fully
 * qualified names of .class files lying directly in that package; subpackages are skipped.
 */
package com.norvavan.hoursekeeper.host;

import android.content.Context;

import com.alibaba.android.arouter.utils.ClassUtils;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * Host side of ARouter on the JVM: ARouter finds its generated route classes by listing the app's
 * dex files, which a JVM has none of; this lists them from the class path instead.
 */
@Implements(ClassUtils.class)
public class ShadowClassUtils {

    @Implementation
    public static Set<String> getFileNameByPackageName(Context context, String packageName) throws IOException {
        // A set, so a package split across several roots yields each name once; it comes back
        // empty when nothing matches.
        Set<String> names = new HashSet<>();
        // Example: "com.a.b" becomes "com/a/b".
        String path = packageName.replace('.', '/');
        // getResources returns every root holding that path, not just the first.
        Enumeration<URL> roots = ShadowClassUtils.class.getClassLoader().getResources(path);
        while (roots.hasMoreElements()) {
            URL url = roots.nextElement();
            if ("file".equals(url.getProtocol())) {
                File[] files;
                try {
                    // listFiles gives null when the path is not a readable directory, handled by
                    // the empty array below.
                    files = new File(url.toURI()).listFiles();
                } catch (URISyntaxException e) {
                    throw new IOException(e);
                }
                for (File file : files == null ? new File[0] : files) {
                    String name = file.getName();
                    if (name.endsWith(".class")) {
                        // "Foo.class" becomes "com.a.b.Foo"; nested-class files such as
                        // "Foo$1.class" are kept too.
                        names.add(packageName + "." + name.substring(0, name.length() - ".class".length()));
                    }
                }
            } else if ("jar".equals(url.getProtocol())) {
                try (JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile()) {
                    for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) {
                        String name = e.nextElement().getName();
                        // With path "com/a/b": "com/a/b/Foo.class" is kept; "com/a/b/c/Bar.class"
                        // has a slash after the prefix and "com/a/bc/X.class" fails startsWith, so
                        // both are dropped.
                        if (name.startsWith(path + "/") && name.endsWith(".class") && name.indexOf('/', path.length() + 1) < 0) {
                            names.add(name.substring(0, name.length() - ".class".length()).replace('/', '.'));
                        }
                    }
                }
            }
        }
        return names;
    }
}
