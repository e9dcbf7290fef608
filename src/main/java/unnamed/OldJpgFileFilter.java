/*
 * Accepts only files whose name ends in the case-sensitive ".jpg" and whose File.lastModified
 * time, in epoch milliseconds, is before cutoffTime; a file whose time reads as 0 passes any
 * positive cutoff.
 */
package unnamed;

import com.quavario.hongniang.Application;

import java.io.File;
import java.io.FileFilter;

public class OldJpgFileFilter implements FileFilter {
    final Application app;
    final long cutoffTime;

    public OldJpgFileFilter(Application app, long cutoffTime) {
        this.app = app;
        this.cutoffTime = cutoffTime;
    }

    @Override
    public boolean accept(File file) {
        return file.getName().endsWith(".jpg") && (file.lastModified() < cutoffTime);
    }
}
