import java.io.IOException;
import java.io.InputStream;

public final class MaskedInputStream extends InputStream
{
private final InputStream wrapped;

// Returns each byte of the wrapped stream inverted
public final int read() throws IOException
{
    try
    {
    	int read;
        if ((read = this.wrapped.read()) == -1)
        {
            return -1;
        }
        // Inverts all 8 bits and keeps the result in 0 to 255. For example, 0 becomes 255 and 255
        // becomes 0.
        return (read ^ -1) & 255;
    }
    catch (IOException e)
    {
        // A read error of the wrapped stream is passed on, so a cut stream is not taken as whole.
        throw e;
    }
    catch (Exception e)
    {
        // Any other error is reported as end of stream.
        return -1;
    }
}

// Closing the wrapper closes the wrapped stream
public final void close() throws IOException
{
    this.wrapped.close();
}

public MaskedInputStream(InputStream wrapped)
{
    this.wrapped = wrapped;
}
}
