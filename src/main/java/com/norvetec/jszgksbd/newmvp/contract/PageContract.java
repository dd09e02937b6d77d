/*
 * Declares a paging contract: a view that retries or submits a parameter map, an empty model, and
 * a callback given a page number on change.
 */
package com.norvetec.jszgksbd.newmvp.contract;

import java.util.Map;

public interface PageContract {

    interface PageView{
        void onRetry();

        void submitParams(Map<String, Object> params);
    }

    interface PageModel{

    }

    interface PageChangeCallback {
        void onPageChanged(int page);
    }

}
