package com.example.csoulution;

/**
 * Reply of show.php (the two-argument Api.login). No caller reads it, so it binds no keys.
 */
public class Model {
}
