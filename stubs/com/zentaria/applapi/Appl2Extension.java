// Stand-in for the host's API: the context under another name (see ApplContext).
package com.zentaria.applapi;

public class Appl2Extension extends ApiInterface {
}
