/*
 * An Android Handler that carries one integer code, set at construction and changeable later.
 */
package unnamed;

import android.os.Handler;

public class CodeHandler extends Handler
{

    protected int code;

    public CodeHandler(int code)
    {
        this.code = code;
    }

    public int getCode()
    {
        return code;
    }

    public void setCode(int code)
    {
        this.code = code;
    }

}
