package app.model;

// The signed-in user's session (AppContext.getSession()); minimal, for the adapters
public class Session {
    public void refresh() {
    }
}
