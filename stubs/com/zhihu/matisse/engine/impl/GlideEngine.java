// Stand-in for com.zhihu.matisse.engine.impl.GlideEngine of Matisse: the Glide thumbnail loader,
// which the system picker used here does not need (see ImageEngine).
package com.zhihu.matisse.engine.impl;

import com.zhihu.matisse.engine.ImageEngine;

public class GlideEngine implements ImageEngine {
}
