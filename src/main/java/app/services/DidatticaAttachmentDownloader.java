/*
 * FileDownloader download options whose constructor takes a DownloadDidatticaAttachmentService
 * argument and keeps no state from it.
 */
package app.services;

import eu.dalmelia.classevivadocente.services.DownloadDidatticaAttachmentService;

import app.api.FileDownloader;

public final class DidatticaAttachmentDownloader implements FileDownloader.DownloadOptions {

    public DidatticaAttachmentDownloader(DownloadDidatticaAttachmentService unused) {
    }
}
