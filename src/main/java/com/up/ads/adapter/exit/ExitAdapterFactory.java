/*
 * Maps the two inner exit platform names to their adapters. It returns the shared singleton, not a
 * new object, so every caller asking for one type gets the same adapter and its loaded state.
 * context is not used.
 */
package com.up.ads.adapter.exit;

import android.content.Context;

import com.up.ads.adapter.AdAdapter;
import com.up.ads.adapter.common.AdPlatform;
import com.up.ads.adapter.common.AdapterFactory;
import com.up.ads.adapter.exit.innerads.InnerSingleExitAdapter;
import com.up.ads.adapter.exit.innerads.InnerListExitAdapter;

public class ExitAdapterFactory extends AdapterFactory{

    @Override
    public AdAdapter createAdapter(Context context, String type) {
        if(type.equals(AdPlatform.EXIT_INNER_SINGLE.getPlatformName())) {
            return InnerSingleExitAdapter.getInstance();
        } else if(type.equals(AdPlatform.EXIT_INNER_LIST.getPlatformName())){
            return InnerListExitAdapter.getInstance();
        }
        // Any other type string yields null. type must be non-null, because equals is called on
        // it.
        return null;
    }
}
