package app.ui;

/**
 * The type of AppController's appComponent field, the app-wide graph of shared components. The
 * app neither builds nor reads that field anywhere, so the graph has no members: AppController's
 * own fields (its instance and the Volley request queue) are what the screens share.
 */
public class ComponentGraph {
}
