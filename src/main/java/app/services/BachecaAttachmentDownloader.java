/*
 * FileDownloader download options whose constructor takes a DownloadBachecaAttachmentService
 * argument but stores nothing from it.
 */
package app.services;

import eu.dalmelia.classevivadocente.services.DownloadBachecaAttachmentService;

import app.api.FileDownloader;

public final class BachecaAttachmentDownloader implements FileDownloader.DownloadOptions {

    public BachecaAttachmentDownloader(DownloadBachecaAttachmentService unused) {
    }
}
