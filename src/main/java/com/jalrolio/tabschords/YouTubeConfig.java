package com.jalrolio.tabschords;

/**
 * The YouTube Data API key that Details' player is initialized with.
 */
public class YouTubeConfig {

    // A placeholder: put a real key from the Google Cloud console here.
    private static final String API_KEY = "YOUR_YOUTUBE_API_KEY";

    public static String getApiKey() {
        return API_KEY;
    }
}
