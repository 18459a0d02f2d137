package app.model;

// Data the app keeps between screens (AppContext.getCache()); minimal, for the adapters
public class AppCache {
    public void flush() {
    }
}
