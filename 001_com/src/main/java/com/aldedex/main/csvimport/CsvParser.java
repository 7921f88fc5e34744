/*
 * Splits UTF-8 text lines into Vectors of string fields, using a separator, a quote character with
 * doubled-quote escapes and a comment prefix. parseFileFrom reads a file from a byte offset to its
 * end, parseLines reads a page-sized run from a LineNumberReader, and readRow fetches one row or a
 * set of generated column names. All three pass each line to splitLine, which hands quoted fields
 * to readQuoted. A comment line becomes one empty field only while dataStarted is false, and only
 * readRowAt sets that flag.
 */
package com.aldedex.main.csvimport;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.util.ArrayList;
import java.util.Vector;

import net.solrovex.log.AppLog;

public final class CsvParser {
   private char separator;
   private char quoteChar;
   private String commentPrefix = null;
   private boolean dataStarted;
   private boolean lenient = false;

   public CsvParser() {
      // Char 32 is a space and char 34 is a double quote.
      this.separator = 32;
      this.commentPrefix = "#";
      this.quoteChar = 34;
      this.dataStarted = false;
   }

   public CsvParser(char separator, char quoteChar, String commentPrefix) {
      this();
      this.separator = separator;
      this.quoteChar = quoteChar;
      this.commentPrefix = commentPrefix;
   }

   /**
    * Appends one row per line from the byte offset to the end of the file. It returns the channel
    * position afterwards, so a later call can resume from there. If the file cannot be opened, the
    * given position comes back unchanged.
    */
   public final long parseFileFrom(File file, long position, ArrayList rows) {
      FileInputStream stream = null;
      InputStreamReader reader = null;
      BufferedReader bufferedReader = null;

      try {
         stream = new FileInputStream(file);
         stream.getChannel().position(position);
         reader = new InputStreamReader(stream, "UTF8");
         bufferedReader = new BufferedReader(reader);

         String line;
         Vector fields;
         while((line = bufferedReader.readLine()) != null) {
            if ((fields = this.splitLine(line)) != null) {
               rows.add(fields);
            }
         }
      } catch (IOException e) {
         AppLog.logError("Exception Caught while getting parsed lines :", e);
      }

      // The position is read before the finally block closes the stream, because a closed channel
      // cannot report it.
      try {
         if (stream != null) {
            position = stream.getChannel().position();
         }
      } catch (IOException e) {
         AppLog.logError("Exception Caught while opening a file when getting parsed lines: ", e);
      } finally {
         try {
            if (bufferedReader != null) {
               bufferedReader.close();
            }

            if (reader != null) {
               reader.close();
            }

            if (stream != null) {
               stream.close();
            }
         } catch (IOException e) {
         }

      }

      return position;
   }

   public final int parseLines(LineNumberReader reader, int startLine, int pageCount, ArrayList rows) {
      int lineNumber = 0;
      // pages hold 25 lines each
      int endLine = startLine + pageCount * 25;

      try {
         reader.mark(startLine);
         reader.setLineNumber(startLine);

         String line;
         Vector fields;
         while((line = reader.readLine()) != null) {
            if ((fields = this.splitLine(line)) != null) {
               rows.add(fields);
            }

            if ((lineNumber = reader.getLineNumber()) == endLine) {
               break;
            }
         }
      } catch (Exception e) {
         AppLog.logError("Exception Caught while parsing CSV file: ", e);
      }

      return lineNumber;
   }

   // row number 0 yields generated column names, otherwise the given 1-based row
   private Vector readRowAt(File file, int rowNumber) {
      // Asking for a data row turns comment blanking off, so lines that start with the prefix
      // count as ordinary rows.
      if (rowNumber > 0) {
         this.dataStarted = true;
      }

      Vector row = null;
      int lineIndex = 0;
      FileInputStream stream = null;
      BufferedReader reader = null;

      try {
         stream = new FileInputStream(file);
         reader = new BufferedReader(new InputStreamReader(stream, "UTF8"));

         String line;
         Vector fields;
         // splitLine returns a Vector for every line, so lineIndex counts all lines. rowNumber 3
         // returns the third line, and a file shorter than that yields null.
         while(lineIndex <= rowNumber && (line = reader.readLine()) != null) {
            if ((fields = this.splitLine(line)) != null) {
               this.dataStarted = true;
               if (fields != null) {
                  // Only the first line's field count matters here: "a,b,c" with separator ','
                  // gives Column1 to Column3. If the first line is a comment line, it is still
                  // blanked, which gives just Column1.
                  if (rowNumber == 0) {
                     row = new Vector();
                     int columnCount = fields.size();

                     for(int column = 0; column < columnCount; ++column) {
                        row.add("Column" + (column + 1));
                     }
                     break;
                  }

                  if (lineIndex == rowNumber - 1) {
                     row = fields;
                     break;
                  }
               }

               ++lineIndex;
            }
         }
      } catch (IOException e) {
         AppLog.logError("Exception Caught while getting fields from CSV: ", e);
      } finally {
         if (stream != null) {
            try {
               stream.close();
            } catch (IOException e) {
            }
         }

         if (reader != null) {
            try {
               reader.close();
            } catch (IOException e) {
            }
         }

      }

      return row;
   }

   private Vector splitLine(String line) {
      Vector fields = new Vector();
      StringBuffer field = new StringBuffer();
      fields.clear();
      int pos = 0;
      if (line.length() == 0) {
         fields.add(line);
         return fields;
      } else if (!this.dataStarted && line.startsWith(this.commentPrefix)) {
         fields.add("");
         return fields;
      } else {
         int length = line.length();

         do {
            field.setLength(0);
            int end;
            // A quoteChar of 0 turns quoting off; otherwise readQuoted starts just after the
            // opening quote.
            if (pos < length && this.quoteChar != 0 && line.charAt(pos) == this.quoteChar) {
               ++pos;
               end = this.readQuoted(line, field, pos);
            } else {
               // an unquoted field runs up to the next separator or the end of the line
               int separatorIndex = line.indexOf(this.separator, pos);
               if (separatorIndex == -1) {
                  field.append(line.substring(pos));
                  end = line.length();
               } else {
                  field.append(line.substring(pos, separatorIndex));
                  end = separatorIndex;
               }
            }

            // end is the separator's index or the line length, so ++pos skips the separator. As a
            // result "a,b," gives [a, b] with no trailing empty field, while ",a" gives ["", a].
            pos = end;
            fields.add(field.toString());
         } while(++pos < length);

         return fields;
      }
   }

   /**
    * Returns the separator's index after a closing quote, the closing quote's own index at the end
    * of the line, or the line length if the quote never closes. A quote followed by any other
    * character is kept as text. For "x""y",z read from index 1, the field is x"y and the comma's
    * index comes back.
    */
   private int readQuoted(String line, StringBuffer field, int start) {
      int length = line.length();

      int pos;
      for(pos = start; pos < length; ++pos) {
         if (line.charAt(pos) == this.quoteChar && pos + 1 < length) {
            if (line.charAt(pos + 1) == this.quoteChar) {
               ++pos;
            } else if (line.charAt(pos + 1) == this.separator) {
               return pos + 1;
            }
         } else if (line.charAt(pos) == this.quoteChar && pos + 1 == length) {
            return pos;
         }

         field.append(line.charAt(pos));
      }

      return pos;
   }

   public static Vector readRow(File file, char separator, char quoteChar, String commentPrefix, int rowNumber) {
      CsvParser parser = new CsvParser(separator, quoteChar, commentPrefix);
      Vector row;
      return (row = parser.readRowAt(file, rowNumber)) != null ? row : null;
   }
}
