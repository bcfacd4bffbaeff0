// Stand-in for com.zhihu.matisse.engine.ImageEngine of Matisse: the thumbnail loader of the
// picker grid. The picker here is the system's, which draws its own thumbnails, so no loading
// method is called.
package com.zhihu.matisse.engine;

public interface ImageEngine {
}
