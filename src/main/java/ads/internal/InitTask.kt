/*
 * Base initialization task built from a provider, with the flag false.
 */
package ads.internal

import dramerex.BaseInitializationTask

class InitTask(initializationTaskProvider: InitializationTaskProvider) :
  BaseInitializationTask(initializationTaskProvider, false)
