/*
 * Holds a name, a path and a directory flag for one file. ItemListResponse fills it from each file
 * object.
 */
package app.model;

public class FileEntry {
    public String name;
    public String path;
    public boolean directory;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getPath() { return path; }
    public void setPath(String path) { this.path = path; }
    /**
     * This getter is named isDir, not isDirectory, although setDirectory writes the field it
     * reads.
     */
    public boolean isDir() { return directory; }
    public void setDirectory(boolean directory) { this.directory = directory; }
}
