/*
 * Click callback handing over the CategoryVO whose more item was tapped.
 */
package com.app.tayplus.delegate;

import com.app.tayplus.data.CategoryVO;

public interface OnMoreItemClickListener {
    void onMoreItemClick(CategoryVO category);
}
