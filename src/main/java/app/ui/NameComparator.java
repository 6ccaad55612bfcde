package app.ui;

import java.util.Comparator;

import zw.co.gotronicsafrica.bursys.WHATSAPP_REPORTS;

 /**
  * Orders WhatsAppFile objects by name, ignoring case. This is a raw Comparator, so any other element
  * type throws ClassCastException.
  */
 public final class NameComparator implements Comparator {
        public static final NameComparator INSTANCE = new NameComparator();
        @Override
        public final int compare(Object o1, Object o2) {
            WHATSAPP_REPORTS.WhatsAppFile a = (WHATSAPP_REPORTS.WhatsAppFile) o1;
            WHATSAPP_REPORTS.WhatsAppFile b = (WHATSAPP_REPORTS.WhatsAppFile) o2;
            return a.name.compareToIgnoreCase(b.name);
        }
    }
