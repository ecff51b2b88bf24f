// Stand-in for the host's API: the context under another name (see ApplContext).
package com.zentaria.applapi;

public class ApplicationMode extends ApplModel {
}
