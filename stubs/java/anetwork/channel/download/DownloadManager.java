// Stand-in for Alibaba anetwork's DownloadManager: holds the download listener type.
package anetwork.channel.download;

public class DownloadManager {

    public interface DownloadListener {

        void onSuccess(int taskId, String filePath);

        void onFail(int taskId, int errorCode, String errorMsg);

        void onProgress(int taskId, long currentSize, long totalSize);
    }
}
