// Stand-in for com.zhihu.matisse.SelectionCreator of Matisse: the builder of a media selection.
// The picker is a device UI: forResult starts the system picker (Intent.ACTION_GET_CONTENT) for
// the chosen media types, allowing several items when more than one may be selected. The theme,
// counter, capture and engine settings belong to Matisse's own grid and are taken but not used.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class SelectionCreator {

    private final Matisse mMatisse;
    private final Set<MimeType> mMimeTypes;
    private int mMaxSelectable = 1;

    SelectionCreator(Matisse matisse, Set<MimeType> mimeTypes) {
        mMatisse = matisse;
        mMimeTypes = mimeTypes;
    }

    public SelectionCreator theme(int themeId) {
        return this;
    }

    public SelectionCreator countable(boolean countable) {
        return this;
    }

    public SelectionCreator capture(boolean enable) {
        return this;
    }

    public SelectionCreator captureStrategy(CaptureStrategy captureStrategy) {
        return this;
    }

    public SelectionCreator maxSelectable(int maxSelectable) {
        if (maxSelectable < 1) {
            throw new IllegalArgumentException("maxSelectable must be greater than or equal to one");
        }
        mMaxSelectable = maxSelectable;
        return this;
    }

    public SelectionCreator imageEngine(ImageEngine imageEngine) {
        return this;
    }

    public void forResult(int requestCode) {
        Activity activity = mMatisse.getActivity();
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(commonType());
        List<String> types = new ArrayList<>();
        for (MimeType mimeType : mMimeTypes) {
            types.add(mimeType.toString());
        }
        intent.putExtra(Intent.EXTRA_MIME_TYPES, types.toArray(new String[0]));
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, mMaxSelectable > 1);
        Matisse.sMaxSelectable = mMaxSelectable;

        Fragment fragment = mMatisse.getFragment();
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /** "image/*" or "video/*" when all types are of that kind, else any type. */
    private String commonType() {
        String kind = null;
        for (MimeType mimeType : mMimeTypes) {
            String type = mimeType.toString();
            String typeKind = type.substring(0, type.indexOf('/'));
            if (kind == null) {
                kind = typeKind;
            } else if (!kind.equals(typeKind)) {
                return "*/*";
            }
        }
        return kind == null ? "*/*" : kind + "/*";
    }
}
