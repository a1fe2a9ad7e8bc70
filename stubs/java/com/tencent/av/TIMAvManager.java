// Stand-in for Tencent's AV SDK (com.tencent.av.TIMAvManager), which cannot be had here.
// Only the push-stream answer the app reads (utils.LiveHelper): its URLs and channel id.
package com.tencent.av;

import java.util.List;

public class TIMAvManager {

    public static class StreamRes {
        private final List<String> urls;
        private final long chnlId;

        public StreamRes(List<String> urls, long chnlId) {
            this.urls = urls;
            this.chnlId = chnlId;
        }

        public List<String> getUrls() {
            return urls;
        }

        public long getChnlId() {
            return chnlId;
        }
    }
}
