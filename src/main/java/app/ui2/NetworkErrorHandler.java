/*
 * One object serves as a Volley error listener for the chat screen and as a task for the
 * assessments screen, holding in target whichever screen it was built with. When a chat request
 * fails, it swaps the typing placeholder for a randomly chosen offline message. When run as a
 * task, it shows the last assessment and then reloads the list. Each callback casts target to its
 * own screen type, so a handler must only get the callback that matches the constructor that made
 * it.
 */
package app.ui2;

import app.ui.EmptyMarker;

import com.example.easychatgpt.Projects;

import java.util.Random;

import zw.co.gotronicsafrica.bursys.ASSESSMENTS;
import zw.co.gotronicsafrica.bursys.WIFI_SHARE;

public final class NetworkErrorHandler implements com.android.volley.Response.ErrorListener, ASSESSMENTS.Task, EmptyMarker {
    /**
     * The screen passed to the constructor, typed as Object so one field can hold any of the
     * three.
     */
    public final Object target;

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        Projects projects = (Projects) target;
        int defaultIndex = Projects.defaultIndex;
        // nextInt(60) yields 0 to 59, which matches the sixty messages in the array. Adding or
        // removing a message means changing this bound too, or some entries are never shown or the
        // index runs past the end.
        projects.replaceTypingWith((new String[]{"🌐 Oops! The internet is sleeping. Wake it up and try again.",
                "📡 No signal found. Are you in airplane mode by mistake?",
                "🚫 We lost connection to the digital world. Please reconnect.",
                "⚡ Internet missing! Check your Wi-Fi or mobile data.",
                "🛰️ The server is out of reach. Try again in a moment.",
                "📶 Weak or no signal detected. Move closer to network coverage.",
                "🌍 You seem offline. The online world is waiting for you.",
                "🔌 Connection unplugged. Please restore internet access.",
                "⏳ Waiting for the internet… still waiting…",
                "📴 Offline mode detected. Turn on data to continue.",
                "🚧 Network blocked or unavailable. Check your connection.",
                "🧭 We lost direction to the internet. Please reconnect.",
                "📡 Signal lost in space. Try again on Earth 😄",
                "⚠️ Internet error. Please refresh your connection.",
                "🌐 Can't reach the server right now. Try again soon.",
                "📶 No bars, no connection, no access.",
                "🔄 Connection failed. Retry after enabling internet.",
                "🧠 Smart assistant needs internet to think further.",
                "💤 The network is asleep. Please wake it up.",
                "🚫 Access denied due to no internet connection.",
                "🌩️ Storm in the network! Try again shortly.",
                "📡 We’re searching for a signal… still searching…",
                "📴 You are currently offline. Reconnect to continue.",
                "🌐 Internet not found in your area.", "⚡ Power up your connection and try again.",
                "📶 Signal too weak to proceed.", "🛰️ Satellite can't hear you right now.",
                "🚧 Road to the internet is closed.", "🔌 Plug your connection back in.",
                "⏱️ Timeout! No response from the internet.",
                "🌍 The digital world is unreachable at the moment.", "📡 No carrier signal detected.",
                "🚫 Network unavailable. Please try again later.", "🧭 We are off the grid right now.",
                "📴 Offline status confirmed.", "⚠️ Connection interrupted unexpectedly.",
                "🌐 The internet is playing hide and seek.", "📶 Please check your network bars.",
                "🔄 Retry needed — no connection established.", "🧠 I need internet to assist you properly.",
                "💡 Tip: Turn on data or Wi-Fi to continue.", "🌩️ Network thunderstorm detected.",
                "📡 Signal lost… attempting to reconnect.", "🚫 No internet access available.",
                "📴 Device is currently offline.", "🌍 World wide web is out of reach.",
                "⚡ Connection unstable or missing.", "📶 Waiting for network approval…",
                "🛰️ Satellite link not responding.", "🔌 Connection cable unplugged (digitally speaking 😄)",
                "⏳ Still waiting for internet access…", "📡 We can't proceed without a connection.",
                "🚧 Internet gateway not responding.", "🌐 Please connect to continue your journey.",
                "📴 Offline mode is active.", "⚠️ Network error detected.", "🔄 Reconnect and try again.",
                "📶 Signal lost. Please restore connection.", "🧭 No path to the internet found.",
                "🚫 You are currently disconnected."})[new Random().nextInt(60)]);
    }

    @Override
    public void run() {
        ASSESSMENTS assessments = (ASSESSMENTS) target;
        String[] assessmentTypes = ASSESSMENTS.assessmentTypes;
        assessments.showLastAssessment();
        assessments.loadAssessments();
    }

    /**
     * Built for the chat screen; only onErrorResponse fits this target.
     */
    public NetworkErrorHandler(Projects projects) {
        this.target = projects;
    }

    /**
     * Built for the assessments screen; only run fits this target.
     */
    public NetworkErrorHandler(ASSESSMENTS assessments) {
        this.target = assessments;
    }

    /**
     * Stores a sharing screen as target, but neither callback here casts to that type.
     */
    public NetworkErrorHandler(WIFI_SHARE share) {
        this.target = share;
    }
}
