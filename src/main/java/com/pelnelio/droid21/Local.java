package com.pelnelio.droid21;

/**
 * A row of ComprobarApuestas2's m_locals list. Nothing reads a member of it.
 */
public class Local {
}
