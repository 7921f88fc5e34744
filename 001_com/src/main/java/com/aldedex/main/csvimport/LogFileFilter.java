/*
 * Limits a Swing file chooser to directories and files ending in .log, .txt or .csv. The name is
 * trimmed and lower-cased in the English locale first, so "DATA.CSV " matches.
 */
package com.aldedex.main.csvimport;

import java.io.File;
import java.util.Locale;

import javax.swing.filechooser.FileFilter;

final class LogFileFilter extends FileFilter {
   LogFileFilter(ImportCsvPanel dialog) {
   }

   @Override
   public final boolean accept(File file) {
      boolean accepted = false;
      String name = file.getName().trim().toLowerCase(Locale.ENGLISH);
      if (file.isDirectory() || name.endsWith(".log") || name.endsWith(".txt") || name.endsWith(".csv")) {
         accepted = true;
      }

      return accepted;
   }

   @Override
   public final String getDescription() {
      return ".log, .txt, .csv";
   }
}
