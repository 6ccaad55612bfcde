/*
 * Serves two list adapters with one listener. Each constructor fixes kind, and onClick uses it to
 * open either a scheme PDF or a WhatsApp file.
 */
package app.ui;

import android.view.View;

import zw.co.gotronicsafrica.bursys.SCHEMES;
import zw.co.gotronicsafrica.bursys.WHATSAPP_REPORTS;

public final class DispatchClickListener implements View.OnClickListener {
    /**
     * The value is 0 for a scheme row and 1 for a WhatsApp file; first and second hold the
     * matching adapter and item.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public DispatchClickListener(SCHEMES.SchemeAdapter adapter, SchemeRecord item) {
        this.kind = 0;
        this.first = adapter;
        this.second = item;
    }

    public DispatchClickListener(WHATSAPP_REPORTS.FileAdapter adapter, WHATSAPP_REPORTS.WhatsAppFile entry) {
        this.kind = 1;
        this.first = adapter;
        this.second = entry;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0: {
                SCHEMES.SchemeAdapter this_ = (SCHEMES.SchemeAdapter) this.first;
                SchemeRecord item = (SchemeRecord) this.second;
                SCHEMES scheme = this_.outer;
                scheme.openPdf(item);
                break;
            }
            // Any kind other than 0 lands here, so these casts rely on the second constructor
            // having set first and second.
            default: {
                WHATSAPP_REPORTS.FileAdapter this_ = (WHATSAPP_REPORTS.FileAdapter) this.first;
                WHATSAPP_REPORTS.WhatsAppFile item = (WHATSAPP_REPORTS.WhatsAppFile) this.second;
                this_.onFileClick.openFile(item);
            }
        }
    }
}
