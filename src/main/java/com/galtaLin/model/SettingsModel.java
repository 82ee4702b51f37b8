package com.galtaLin.model;

/**
 * Built by AuthController.initialize; it holds nothing yet.
 */
public class SettingsModel
{
}
