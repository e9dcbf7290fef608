// Stand-in for the Umeng social SDK 4.x (not served by any registry): plain stand-in, no client is installed, sign-in is cancelled and nothing is shared.
package com.umeng.socialize.bean;

public class SocializeEntity {
}
