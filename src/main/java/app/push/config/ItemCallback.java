/*
 * Declares a single callback that receives a list of config items with a title and description.
 */
package app.push.config;

import java.util.List;

public interface ItemCallback {
    void accept(List<ConfigItem> items, String title, String description);
}
