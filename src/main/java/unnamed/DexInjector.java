/*
 * Uses the reflection helpers in MultiDexInstaller to read the class loader's pathList object,
 * turn the given files into dex elements with that object's own makeDexElements method, and append
 * those elements to its existing dexElements array.
 */
package unnamed;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

// Adds extra dex files to a class loader by extending its dexElements array
final class DexInjector {
    /**
     * Looks up and calls the two-argument makeDexElements(ArrayList, File) on pathList, so the
     * elements it builds have the type that dexElements stores.
     */
    private static Object[] buildDexElements(Object dexPathList, ArrayList<File> files, File optimizedDirectory) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        return (Object[]) MultiDexInstaller.findMethod(dexPathList, "makeDexElements", new Class[]{ArrayList.class, File.class}).invoke(dexPathList, new Object[]{files, optimizedDirectory});
    }

    static void injectDexFiles(ClassLoader appClassLoader, List<File> dexFiles, File optimizedDirectory) throws IllegalAccessException, NoSuchFieldException, NoSuchMethodException, InvocationTargetException {
        Object pathList = MultiDexInstaller.findField(appClassLoader, "pathList").get(appClassLoader);
        // The list is copied into an ArrayList because makeDexElements is looked up with an
        // ArrayList parameter type.
        MultiDexInstaller.expandFieldArray(pathList, "dexElements", buildDexElements(pathList, new ArrayList<>(dexFiles), optimizedDirectory));
    }
}
