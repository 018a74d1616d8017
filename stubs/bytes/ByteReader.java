package bytes;

import java.io.IOException;

/**
 * Stand-in for Glide's image header reader interface (not public in Glide): unsigned reads from a source.
 */
public interface ByteReader {

    short readByte() throws IOException;

    int readUShort() throws IOException;

    long skip(long count) throws IOException;
}
