package models

import app.requestbody.ImpressionBody

/** The older workers' name for a job impression's request body, whose first five fields it names. */
typealias ViewedJob = ImpressionBody
