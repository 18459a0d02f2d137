package app.model;

// A daily-cash day: picture name, coins, and whether it is claimed
public class FileEntry {
    public String name;
    public int path;
    public boolean directory;

    public String getName() {
        return name;
    }

    public int getPath() {
        return path;
    }

    public boolean isDir() {
        return directory;
    }

    public void setDirectory(boolean directory) {
        this.directory = directory;
    }
}
