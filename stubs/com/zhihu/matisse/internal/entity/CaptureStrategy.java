// Stand-in for com.zhihu.matisse.internal.entity.CaptureStrategy of Matisse: where camera captures
// go (public storage or not, and the FileProvider authority). SelectionCreator takes it but
// doesn't use it, so it keeps neither.
package com.zhihu.matisse.internal.entity;

public class CaptureStrategy {

    public CaptureStrategy(boolean isPublic, String authority) {
    }
}
