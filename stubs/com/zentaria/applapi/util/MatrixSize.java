// Stand-in for the host's API: the size of a square matrix.
package com.zentaria.applapi.util;

public class MatrixSize {
    public MatrixSize(int n) {
    }
}
