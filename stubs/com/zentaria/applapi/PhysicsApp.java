// Stand-in for the host's API: a physics interface, which is the context its features get (see ApplContext).
package com.zentaria.applapi;

public class PhysicsApp extends ApplicationMode {
}
