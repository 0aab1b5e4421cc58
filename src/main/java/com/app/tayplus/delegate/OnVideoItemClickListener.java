/*
 * Click callback handing over the tapped item's VideoVO to its implementer.
 */
package com.app.tayplus.delegate;

import com.app.tayplus.data.VideoVO;

public interface OnVideoItemClickListener {

    void onVideoItemClick(VideoVO videoVO);

}
