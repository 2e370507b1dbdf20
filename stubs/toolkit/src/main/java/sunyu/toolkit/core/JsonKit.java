/*
 * Stand-in for the JsonKit class of the "sunyu toolkit" library, which no registry serves.
 * Only the member the project calls is here, and Gson does the work.
 */
package sunyu.toolkit.core;

import com.google.gson.Gson;

public class JsonKit {

    private static final Gson GSON = new Gson();

    public static String toJson(Object obj) {
        return GSON.toJson(obj);
    }
}
