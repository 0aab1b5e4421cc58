/*
 * Single callback that hands a CDNResponse object to its implementer.
 */
package com.app.tayplus.delegate;

import com.app.tayplus.data.response.CDNResponse;

public interface CdnDelegate {

    void getCdn(CDNResponse cdnResponse);

}
