set -e
b=build cap=node_modules/@capacitor/android/capacitor/src/main
npm ci
mvn -q dependency:copy -Dartifact=org.apache.ivy:ivy:2.5.2 -DoutputDirectory=$b
java -jar $b/ivy-2.5.2.jar -ivy ivy.xml -retrieve "$b/lib/[artifact]-[revision].[ext]"
mkdir -p $b/gen $b/classes/com/android/tools
for a in $b/lib/*.aar; do unzip -qo $a -d ${a%.aar}; done
sed -i 's/<id name=/<item type="id" name=/' $b/lib/*/res/values/values.xml
pk=$(grep -ho 'package="[^"]*' $b/lib/*/AndroidManifest.xml | cut -c10- | paste -sd:)
aapt package -f --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res -S $cap/res $(printf ' -S %s' $b/lib/*/res) \
  -A src/main/assets -A $cap/assets -I $b/lib/android-all-*.jar -F $b/app.apk \
  -m -J $b/gen --custom-package com.getcapacitor.android --extra-packages $pk
echo android_resource_apk=$PWD/$b/app.apk > $b/classes/com/android/tools/test_config.properties
cp=$(ls $b/lib/*.jar $b/lib/*/classes.jar | tr '\n' :)
javac -d $b/classes -cp $cp $(find src $cap/java $b/gen -name '*.java')
java -cp $b/classes:$cp org.junit.runner.JUnitCore com.evvibex.jiegou.MainActivityTest
