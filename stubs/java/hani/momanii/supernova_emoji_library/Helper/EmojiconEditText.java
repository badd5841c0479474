/** Stand-in for SuperNova-Emoji's hani.momanii.supernova_emoji_library.Helper.EmojiconEditText: a text field that takes emoji (the library is not served). */
package hani.momanii.supernova_emoji_library.Helper;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * A text field; the platform's own fonts draw the emoji.
 */
public class EmojiconEditText extends EditText {

    public EmojiconEditText(Context context) {
        super(context);
    }

    public EmojiconEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
