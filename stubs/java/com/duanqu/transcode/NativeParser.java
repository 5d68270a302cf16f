/*
 * Stand-in for the media SDK's native media parser (not served by any registry here). Only GIFs are asked of
 * it: it parses the GIF's blocks for real, counting image frames and summing their delays.
 */
package com.duanqu.transcode;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;

public class NativeParser {
    /** Key of the duration in microseconds. */
    public static final int VALUE_DURATION = 3;
    /** Key of the frame count. */
    public static final int VALUE_FRAME_COUNT = 4;

    private int frames = -1;
    private long durationUs;

    /** Parses the file; a file that is not a whole GIF leaves every value unknown. */
    public void init(String path) {
        try (DataInputStream in = new DataInputStream(new FileInputStream(path))) {
            byte[] head = new byte[13];
            in.readFully(head);
            String sig = new String(head, 0, 6, "US-ASCII");
            if (!sig.equals("GIF87a") && !sig.equals("GIF89a")) return;
            // Logical screen descriptor: packed byte 10 tells whether a global colour table follows.
            skipColorTable(in, head[10]);
            int count = 0;
            long delayCs = 0;
            while (true) {
                int block = in.readUnsignedByte();
                if (block == 0x3B) break;
                if (block == 0x2C) {
                    byte[] desc = new byte[9];
                    in.readFully(desc);
                    skipColorTable(in, desc[8]);
                    in.readUnsignedByte(); // LZW minimum code size
                    skipSubBlocks(in);
                    count++;
                } else if (block == 0x21) {
                    int label = in.readUnsignedByte();
                    if (label == 0xF9) {
                        int size = in.readUnsignedByte();
                        byte[] gce = new byte[size];
                        in.readFully(gce);
                        if (size >= 3) delayCs += (gce[1] & 0xff) | ((gce[2] & 0xff) << 8);
                    }
                    skipSubBlocks(in);
                } else {
                    return;
                }
            }
            frames = count;
            durationUs = delayCs * 10000L;
        } catch (EOFException e) {
            // Cut short: not a readable GIF.
        } catch (IOException e) {
            // Missing or unreadable file.
        }
    }

    /** The value for a key as text, or null when the file was not parsed or the key is unknown. */
    public String getValue(int key) {
        if (frames < 0) return null;
        if (key == VALUE_FRAME_COUNT) return String.valueOf(frames);
        if (key == VALUE_DURATION) return String.valueOf(durationUs);
        return null;
    }

    private static void skipColorTable(DataInputStream in, byte packed) throws IOException {
        if ((packed & 0x80) != 0) in.readFully(new byte[3 * (1 << ((packed & 7) + 1))]);
    }

    private static void skipSubBlocks(DataInputStream in) throws IOException {
        int size;
        while ((size = in.readUnsignedByte()) != 0) in.readFully(new byte[size]);
    }
}
