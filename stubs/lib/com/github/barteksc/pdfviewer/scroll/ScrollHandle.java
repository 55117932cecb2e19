// Stand-in for AndroidPdfViewer's ScrollHandle (no scroll handle is drawn here).
package com.github.barteksc.pdfviewer.scroll;

public interface ScrollHandle {
}
