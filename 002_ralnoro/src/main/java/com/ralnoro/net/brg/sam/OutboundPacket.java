/*
 * Holds an outgoing bridge packet's parameters and renders them as readable text for logging.
 * Parameters come in one of two forms: a DOS list with a parallel array of DOS type codes, set
 * together by setDosParameters, or a CORBA NVList set by setParameters. toString prints the DOS
 * form when its type array is set and returns early; otherwise it walks the NVList and decodes
 * each Any's value through its typecode. Each parameter prints as a type label from
 * SocketAccessMethod.dosTypeToString followed by its values. Most value runs stop after 16 entries
 * and most strings are cut to 128 characters, so large payloads keep the dump short.
 */
package com.ralnoro.net.brg.sam;

import com.ralnoro.net.brg.BridgeProtocolEngine;

import java.util.List;

import org.omg.CORBA.Any;
import org.omg.CORBA.Bounds;
import org.omg.CORBA.IntHolder;
import org.omg.CORBA.NVList;
import org.omg.CORBA.NamedValue;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;

public class OutboundPacket extends Packet {
  
  // socket access method which generated this message
  SocketAccessMethod accessMethod = null;
  // list of CORBA parameters for this Packet
  private NVList parameters = null;
  // list of DOS parameters for this Packet
  private List dosParameters = null;
  // DOS type of each entry of dosParameters
  private int[] dosMaps = null;

  /* constructors */

  protected OutboundPacket(SocketAccessMethod accessMethod) {
    super();
    // Kept so toString can reach the engine through getEngine when an object reference has to be
    // shown as an object ID.
    this.accessMethod = accessMethod;
  } /* OutboundPacket */

  /* methods */

  public String toString() {

    // Lines are joined with the platform separator, so the dump's line endings depend on the host
    // running it.
    String lineSeparator = System.getProperty("line.separator");

    StringBuffer buffer = new StringBuffer(super.toString());
    int[] maps = null;

    // A non-null DOS type array takes precedence: this branch returns at its end, and the NVList
    // section below is skipped even if parameters were also set.
    if ((maps = this.getDosMaps()) != null) {

      List dosParameters = this.getDosParameters();

      // The type array drives the loop and entry i of the list is read by the same index, so the
      // list must hold at least as many entries as the array or get throws
      // IndexOutOfBoundsException.
      for (int i = 0; i < maps.length; i++) {

        Object parameter = dosParameters.get(i);
        // Stays 0 for string parameters, so a string never gets an element-count suffix.
        int entries = 0;

        buffer.append(SocketAccessMethod.dosTypeToString(maps[i]));

        switch (maps[i]) {
          case 28:
            byte[] bytes = (byte[])parameter;
            entries = bytes.length;
            // Negative bytes are shifted into 0..255 before formatting, so -1 prints as "ff" and
            // 10 prints as "0a" instead of "ffffffff" or "a".
            for (int j = 0; j < entries && j < 16; j++) {
              // Integer.toHexString(-1) gets FFFFFFFF which is a pain
              int _byte = bytes[j] < 0 ? bytes[j] + 256 : bytes[j];
              buffer.append(_byte < 16 ? "0": "").append(Integer.toHexString(_byte)).append(" ");
            }
            break;
          case 2:
            String s = (String)parameter;
            // hide the second string of this internal request
            if (getType() == INTERNAL && getMethodId() == SocketAccessMethod.LOGON && i == 1) {
              buffer.append("xxxxxxxx");
            }
            else {
              // Long strings are cut to their first 128 characters; shorter ones print unchanged.
              if (s.length() > 128) {
                s = s.substring(0,128);
              }
              buffer.append(s);
            }
            break;
          case 4:
            short[] number16 = (short[])parameter;
            entries = number16.length;
            for (int j = 0; j < entries && j < 16; j++) {
              buffer.append(number16[j]).append(" ");
            }
            break;
          case 7:
          case 8:
          case 9:
            int[] number32 = (int[])parameter;
            entries = number32.length;
            for (int j = 0; j < entries && j < 16; j++) {
              buffer.append(number32[j]).append(" ");
            }
            break;
          case 11:
            double[] number = (double[])parameter;
            entries = number.length;
            for (int j = 0; j < entries && j < 16; j++) {
              buffer.append(number[j]).append(" ");
            }
            break;
        }

        // The suffix appears only when there are more than 16 entries, so an array of exactly 16
        // prints its values with no count.
        if (entries > 16) {
          buffer.append("(").append(entries).append(" elements)");
        }

        buffer.append(lineSeparator);

      } // for (int i = 0; i < maps.length; i++)

      return buffer.toString();

    } /* if ((maps = this.getDosMaps()) != null) */

    // getParameterCount yields 0 when no NVList is set, and the loop below is also guarded by the
    // null check.
    int count = this.getParameterCount();
    // Parameters whose flags equal this mask are skipped. The test is equality, so any flag value
    // other than the mask is printed.
    int mask = org.omg.CORBA.ARG_OUT.value;

    if (parameters != null) {

      // skip IN parameters of methodreplies 
      if (this.getType() == REPLY) {
        // For replies the mask switches so that IN parameters are skipped and the OUT and other
        // parameters are shown.
        mask = org.omg.CORBA.ARG_IN.value;
        // A reply's dump starts with an extra line holding the label for DOS type 7 and the value
        // 0, before any parameter lines.
        buffer.append(SocketAccessMethod.dosTypeToString(7)).append("0").append(lineSeparator);
      }

      // describe every parameter whose flags differ from the skip mask
      for (int i = 0; i < count; i++) {

        // work variables

        NamedValue parameter = this.getParameterAt(i);

        // skip parameters of different type..
        if (parameter.flags() == mask)  continue;

        // parameter data
        Any parameterValue = parameter.value();

        // typecode data
        TypeCode typeCode = parameterValue.type();

        // iom type of parameterValue
        IntHolder base = new IntHolder();
        // Returns the element kind used by the inner switches and stores the dimension count in
        // base, which selects scalar, one-dimensional or two-dimensional decoding below.
        int iomType = BridgeProtocolEngine.typeCodeToIomType(typeCode, base);

        switch (base.value) {
          case 0: {

            // An element kind that matches no case appends nothing here, leaving only the trailing
            // line separator for that parameter.
            switch (iomType) {
              case 0: {
                buffer.append(SocketAccessMethod.dosTypeToString(28));
                // A boolean prints under the DOS type 28 label as "01" or "00".
                buffer.append(parameterValue.extract_boolean() ? "01" : "00");
                break;
              }
              case 3: {
                buffer.append(SocketAccessMethod.dosTypeToString(28));
                byte octet = parameterValue.extract_octet();
                // Integer.toHexString(-1) gets FFFFFFFF which is a pain
                int _byte = octet < 0 ? octet + 256 : octet;
                buffer.append(_byte < 16 ? "0": "").append(Integer.toHexString(_byte));
                break;
              }
              case 6: {
                buffer.append(SocketAccessMethod.dosTypeToString(4));
                buffer.append(parameterValue.extract_short());
                break;
              }
              case 9: {
                buffer.append(SocketAccessMethod.dosTypeToString(8));
                buffer.append(parameterValue.extract_long());
                break;
              }
              case 12: {
                buffer.append(SocketAccessMethod.dosTypeToString(11));
                buffer.append(parameterValue.extract_float());
                break;
              }
              case 15: {
                buffer.append(SocketAccessMethod.dosTypeToString(11));
                buffer.append(parameterValue.extract_double());
                break;
              }
              case 18: {
                buffer.append(SocketAccessMethod.dosTypeToString(2));
                String s = parameterValue.extract_string();
                if (s.length() > 128) {
                  s = s.substring(0,128);
                }
                buffer.append(s);
                break;
              }
              case 21: {
                buffer.append(SocketAccessMethod.dosTypeToString(7));
                // The value is read as the first long of the Any's own input stream instead of
                // through an extract call.
                buffer.append(parameterValue.create_input_stream().read_long());
                break;
              }
              case 24: {
                buffer.append(SocketAccessMethod.dosTypeToString(7));
                org.omg.CORBA.Object object = parameterValue.extract_Object();
                // The object reference is printed as the ID that the engine's objectToObjectID
                // returns for it.
                buffer.append(this.accessMethod.getEngine().objectToObjectID(object)); 
                break;
              }
              case 27: {
                buffer.append(SocketAccessMethod.dosTypeToString(11));
                // The unsigned 64-bit value is converted with corbaToSas and printed under the
                // same DOS type label as float and double values.
                buffer.append(BridgeProtocolEngine.corbaToSas(parameterValue.create_input_stream().read_ulonglong()));
                break;
              }
              case 30: {
                buffer.append(SocketAccessMethod.dosTypeToString(2));
                // uuidToString reads the value straight from the Any's input stream.
                buffer.append(BridgeProtocolEngine.uuidToString(parameterValue.create_input_stream()));
                break;
              }
            }

            break;
          } /* scalar */
          case 1: {
            // set one dimensional array typecode data
            buffer.append(SocketAccessMethod.dosTypeToString(4));
            // A one-dimensional value is printed as a rank line (label for DOS type 4, then 1),
            // followed by a dimension line.
            buffer.append(1).append(lineSeparator);

            InputStream is = parameterValue.create_input_stream();
            // dimension 1
            int dim = is.read_long();

            buffer.append(SocketAccessMethod.dosTypeToString(9));
            buffer.append(dim);

            // A count of zero or less prints only the rank and dimension lines, with no values and
            // no suffix.
            if (dim > 0) {
              switch(iomType) {
                case 0: {
                  buffer.append(lineSeparator);
                  buffer.append(SocketAccessMethod.dosTypeToString(28));
                  // Only the first 16 elements are read. The rest stay in the stream, which is
                  // discarded because the stream exists only for this dump.
                  for (int j = 0; j < dim && j < 16; j++) {
                    buffer.append(is.read_boolean() ? "01" : "00").append(" ");
                  }
                  break;
                }
                case 3: {
                  buffer.append(lineSeparator);
                  buffer.append(SocketAccessMethod.dosTypeToString(28));
                  for (int j = 0; j < dim && j < 16; j++) {
                    byte octet = is.read_octet();
                    // Integer.toHexString(-1) gets FFFFFFFF which is a pain
                    int _byte = octet < 0 ? octet + 256 : octet;
                    buffer.append(_byte < 16 ? "0": "").append(Integer.toHexString(_byte)).append(" ");
                  }
                  break;
                }
                case 6: {
                  buffer.append(lineSeparator);
                  buffer.append(SocketAccessMethod.dosTypeToString(4));
                  for (int j = 0; j < dim && j < 16; j++) {
                    buffer.append(is.read_short()).append(" ");
                  }
                  break;
                }
                case 9: {
                  buffer.append(lineSeparator);
                  buffer.append(SocketAccessMethod.dosTypeToString(8));
                  for (int j = 0; j < dim && j < 16; j++) {
                    buffer.append(is.read_long()).append(" ");
                  }
                  break;
                }
                case 12: {
                  buffer.append(lineSeparator);
                  buffer.append(SocketAccessMethod.dosTypeToString(11));
                  for (int j = 0; j < dim && j < 16; j++) {
                    buffer.append(is.read_float()).append(" ");
                  }
                  break;
                }
                case 15: {
                  buffer.append(lineSeparator);
                  buffer.append(SocketAccessMethod.dosTypeToString(11));
                  for (int j = 0; j < dim && j < 16; j++) {
                    buffer.append(is.read_double()).append(" ");
                  }
                  break;
                }
                case 18: {
                  // String elements each get their own labelled line, with no 16-element cap and
                  // no 128-character cut in this loop, so every element of a long array is printed
                  // in full.
                  for (int j = 0; j < dim; j++) {
                    buffer.append(lineSeparator);
                    buffer.append(SocketAccessMethod.dosTypeToString(2));
                    String s = is.read_string();
                    if (s.length() > 128) {
                      s = s.substring(0, 128);
                    }
                    buffer.append(s);
                  }
                  break;
                }
                case 21: {
                  buffer.append(lineSeparator);
                  buffer.append(SocketAccessMethod.dosTypeToString(7));
                  for (int j = 0; j < dim && j < 16; j++) {
                    buffer.append(is.read_long()).append(" ");
                  }
                  break;
                }
                case 27: {
                  buffer.append(lineSeparator);
                  buffer.append(SocketAccessMethod.dosTypeToString(11));
                  for (int j = 0; j < dim && j < 16; j++) {
                    buffer.append(BridgeProtocolEngine.corbaToSas(is.read_ulonglong())).append(" ");
                  }
                  break;
                }
                case 30: {
                  // Each identifier is decoded by uuidToString from the shared stream, so all dim
                  // identifiers are read in order, each on its own line.
                  for (int j = 0; j < dim; j++) {
                    buffer.append(lineSeparator);
                    buffer.append(SocketAccessMethod.dosTypeToString(2));
                    buffer.append(BridgeProtocolEngine.uuidToString(is));
                  }
                  break;
                }
              }
            
              // Unlike the DOS branch, the suffix appears at 16 or more, so a 16-element array
              // prints "(16 elements)".
              if (dim >= 16) {
                buffer.append("(").append(Integer.toString(dim)).append(" elements)");
              }
            
            }

            break;
          }
          case 2: {
            // set two dimensional array typecode data
            buffer.append(SocketAccessMethod.dosTypeToString(4));
            // A two-dimensional value starts with a rank line of 2, then a dimension line holding
            // both sizes.
            buffer.append(2).append(lineSeparator);

            InputStream is = parameterValue.create_input_stream();
            // dimension 1
            int dim1 = is.read_long();
            // dimension 2
            int dim2 = 0;
            // The second size is read from the stream only when there is a first row; when dim1 is
            // 0, dim2 stays 0 and "0 0" is printed.
            if (dim1 > 0) dim2 = is.read_long();

            buffer.append(SocketAccessMethod.dosTypeToString(9));
            buffer.append(dim1).append(" ").append(dim2);

            switch(iomType) {
              case 0: {
                // The values line is opened only when both sizes are positive, so a 3 x 0 array
                // prints just its headers.
                if (dim1 * dim2 > 0) {
                  buffer.append(lineSeparator);
                  buffer.append(SocketAccessMethod.dosTypeToString(28));
                }
                // j counts elements across all rows and stops both loops at 16. For a 3 x 10
                // array, row 0 prints 10 values, row 1 skips its length and prints 6 more, and row
                // 2 is never read. Every row uses dim2, the size read from the first row.
                for (int row = 0, j = 0; row < dim1 && j < 16; row++) {
                   if (row != 0) {
                     // each further row starts with its own length, which is skipped
                     is.read_long();
                   }
                  for (int k = 0; k < dim2 && j < 16; k++, j++) {
                    buffer.append(is.read_boolean() ? "01" : "00").append(" ");
                  }
                }
                break;
              }
              case 3: {
                if (dim1 * dim2 > 0) {
                  buffer.append(lineSeparator);
                  buffer.append(SocketAccessMethod.dosTypeToString(28));
                }
                for (int row = 0, j = 0; row < dim1 && j < 16; row++) {
                   if (row != 0) {
                     // each further row starts with its own length, which is skipped
                     is.read_long();
                   }
                  for (int k = 0; k < dim2 && j < 16; k++, j++) {
                    byte octet = is.read_octet();
                    // Integer.toHexString(-1) gets FFFFFFFF which is a pain
                    int _byte = octet < 0 ? octet + 256 : octet;
                    buffer.append(_byte < 16 ? "0": "").append(Integer.toHexString(_byte)).append(" ");
                  }
                }
                break;
              }
              case 6: {
                if (dim1 * dim2 > 0) {
                  buffer.append(lineSeparator);
                  buffer.append(SocketAccessMethod.dosTypeToString(4));
                }
                for (int row = 0, j = 0; row < dim1 && j < 16; row++) {
                   if (row != 0) {
                     // each further row starts with its own length, which is skipped
                     is.read_long();
                   }
                  for (int k = 0; k < dim2 && j < 16; k++, j++) {
                    buffer.append(is.read_short()).append(" ");
                  }
                }
                break;
              }
              case 9: {
                if (dim1 * dim2 > 0) {
                  buffer.append(lineSeparator);
                  buffer.append(SocketAccessMethod.dosTypeToString(8));
                }
                for (int row = 0, j = 0; row < dim1 && j < 16; row++) {
                   if (row != 0) {
                     // each further row starts with its own length, which is skipped
                     is.read_long();
                   }
                  for (int k = 0; k < dim2 && j < 16; k++, j++) {
                    buffer.append(is.read_long()).append(" ");
                  }
                }
                break;
              }
              case 12: {
                if (dim1 * dim2 > 0) {
                  buffer.append(lineSeparator);
                  buffer.append(SocketAccessMethod.dosTypeToString(11));
                }
                for (int row = 0, j = 0; row < dim1 && j < 16; row++) {
                   if (row != 0) {
                     // each further row starts with its own length, which is skipped
                     is.read_long();
                   }
                  for (int k = 0; k < dim2 && j < 16; k++, j++) {
                    buffer.append(is.read_float()).append(" ");
                  }
                }
                break;
              }
              case 15: {
                if (dim1 * dim2 > 0) {
                  buffer.append(lineSeparator);
                  buffer.append(SocketAccessMethod.dosTypeToString(11));
                }
                for (int row = 0, j = 0; row < dim1 && j < 16; row++) {
                   if (row != 0) {
                     // each further row starts with its own length, which is skipped
                     is.read_long();
                   }
                  for (int k = 0; k < dim2 && j < 16; k++, j++) {
                    buffer.append(is.read_double()).append(" ");
                  }
                }
                break;
              }
              case 18: {
                // Unlike the one-dimensional string case, this loop obeys the 16-element cap and
                // does not cut strings to 128 characters.
                for (int row = 0, j = 0; row < dim1 && j < 16; row++) {
                   if (row != 0) {
                     // each further row starts with its own length, which is skipped
                     is.read_long();
                   }
                  for (int k = 0; k < dim2 && j < 16; k++, j++) {
                    buffer.append(lineSeparator);
                    buffer.append(SocketAccessMethod.dosTypeToString(2));
                    buffer.append(is.read_string());
                  }
                }
                break;
              }
              case 21: {
                if (dim1 * dim2 > 0) {
                  buffer.append(lineSeparator);
                  buffer.append(SocketAccessMethod.dosTypeToString(7));
                }
                for (int row = 0, j = 0; row < dim1 && j < 16; row++) {
                   if (row != 0) {
                     // each further row starts with its own length, which is skipped
                     is.read_long();
                   }
                  for (int k = 0; k < dim2 && j < 16; k++, j++) {
                    buffer.append(is.read_long()).append(" ");
                  }
                }
                break;
              }
              case 27: {
                if (dim1 * dim2 > 0) {
                  buffer.append(lineSeparator);
                  buffer.append(SocketAccessMethod.dosTypeToString(11));
                }
                for (int row = 0, j = 0; row < dim1 && j < 16; row++) {
                   if (row != 0) {
                     // each further row starts with its own length, which is skipped
                     is.read_long();
                   }
                  for (int k = 0; k < dim2 && j < 16; k++, j++) {
                    buffer.append(BridgeProtocolEngine.corbaToSas(is.read_ulonglong())).append(" ");
                  }
                }
                break;
              }
              case 30: {
                // Identifiers are read from the stream one after another by uuidToString, capped
                // at 16 in total like the other two-dimensional cases.
                for (int row = 0, j = 0; row < dim1 && j < 16; row++) {
                   if (row != 0) {
                     // each further row starts with its own length, which is skipped
                     is.read_long();
                   }
                  for (int k = 0; k < dim2 && j < 16; k++, j++) {
                    buffer.append(lineSeparator);
                    buffer.append(SocketAccessMethod.dosTypeToString(2));
                    buffer.append(BridgeProtocolEngine.uuidToString(is));
                  }
                }
                break;
              }
            }

            // The suffix uses the product of both sizes, so a 4 x 4 array prints "(16 elements)"
            // and an empty one prints none.
            if (dim1 * dim2 >= 16) {
              buffer.append("(").append(Integer.toString(dim1 * dim2)).append(" elements)");
            }

            break;
          }
        }

        // Every parameter that was not skipped ends with a line separator, even when its kind
        // matched no case.
        buffer.append(lineSeparator);

      }

    }

    // super.toString() and more ...
    return buffer.toString();

  } /* toString */

  protected void setParameters(NVList parameters) {
    // Only used by toString when no DOS type array has been set.
    this.parameters = parameters;
  } /* setParameters */

  protected NVList getParameters() {
    return this.parameters;
  } /* getParameters */

  protected int getParameterCount() {
    // A missing list counts as zero parameters, not as an error.
    return this.parameters == null ? 0 : this.parameters.count();
  } /* getParameterCount */

  // remember: parameters start at index zero
  protected NamedValue getParameterAt(int index) {
    
    // An out-of-range index raises Bounds from item, and a missing list raises
    // NullPointerException. Both are mapped to the IndexOutOfBoundsException below, whose message
    // is the requested index.
    try{
      return this.parameters.item(index);
    }
    catch (Bounds ignore) {
    }
    catch (NullPointerException nuReference) {
    }

    throw new IndexOutOfBoundsException(Integer.toString(index));

  } /* getParameterAt */

  protected void setDosParameters(int[] dosMaps, List dosParameters) {
    // The list and the type array are stored as a pair and must line up by index. Setting a
    // non-null type array switches toString to the DOS form.
    this.dosParameters = dosParameters;
    this.dosMaps = dosMaps;
  } /* setDosParameters */

  protected int[] getDosMaps() {
    return this.dosMaps;
  } /* getDosMaps */

  protected List getDosParameters() {
    return this.dosParameters;
  } /* getDosParameters */

} /* OutboundPacket */
