// Stand-in for io.github.rockerhieu.emojicon.EmojiconGridFragment of the emojicon library: only
// its click listener is used; the grid itself is drawn by EmojiconsFragment.
package io.github.rockerhieu.emojicon;

import android.support.v4.app.Fragment;

import io.github.rockerhieu.emojicon.emoji.Emojicon;

public class EmojiconGridFragment extends Fragment {

    public interface OnEmojiconClickedListener {
        void onEmojiconClicked(Emojicon emojicon);
    }
}
